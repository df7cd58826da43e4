package com.ixrarel.user.view.timePicker;

public class DateDescBean {
}
