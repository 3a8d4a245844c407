// Stand-in for the date picker library's DatePickDialog (not served), written from its one caller:
// a dialog with year and month pickers (TYPE_YM), a message showing the picked date, and 确定.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This stub always builds only year and month pickers and ignores the type passed to setType. In
 * the library, setType chooses which date fields the dialog shows.
 */
public class DatePickDialog extends Dialog {
    private final NumberPicker year;
    private final NumberPicker month;
    private final TextView title;
    private final TextView message;
    private SimpleDateFormat messageFormat = new SimpleDateFormat("yyyy-MM-dd");
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        title = new TextView(context);
        title.setTextSize(18);
        message = new TextView(context);
        NumberPicker.OnValueChangeListener changed = (picker, oldValue, newValue) -> {
            message.setText(messageFormat.format(getDate()));
            if (onChangeLisener != null) {
                onChangeLisener.onChanged(getDate());
            }
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) {
                onSureLisener.onSure(getDate());
            }
        });
        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(year);
        pickers.addView(month);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 16, 32, 16);
        content.addView(title);
        content.addView(message);
        content.addView(pickers);
        content.addView(sure);
        setContentView(content);
        setYearLimt(5);
        setStartDate(new Date());
    }

    /**
     * Years from limit before this year to limit after it.
     */
    public void setYearLimt(int limit) {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        year.setMinValue(now - limit);
        year.setMaxValue(now + limit);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * TYPE_YM, the only type: the year and month pickers.
     */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String format) {
        messageFormat = new SimpleDateFormat(format);
        message.setText(messageFormat.format(getDate()));
    }

    public void setOnChangeLisener(OnChangeLisener lisener) {
        onChangeLisener = lisener;
    }

    public void setOnSureLisener(OnSureLisener lisener) {
        onSureLisener = lisener;
    }

    public void setStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        message.setText(messageFormat.format(getDate()));
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        return calendar.getTime();
    }
}
