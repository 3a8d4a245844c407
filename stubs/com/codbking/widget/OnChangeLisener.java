// Stand-in for the date picker library's OnChangeLisener (not served).
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
