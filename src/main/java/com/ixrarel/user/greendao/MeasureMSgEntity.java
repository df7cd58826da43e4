package com.ixrarel.user.greendao;

public class MeasureMSgEntity {
}
