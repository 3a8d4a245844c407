// Stand-in for the date picker library's DateType (not served): the one type the app asks for.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YM
}
