// Stand-in for the date picker library's OnSureLisener (not served).
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
