/*
 * Holds one ECG record: a result object, heart rate, sample array, counts and nested doctor and
 * user name holders. Most fields are public and set directly. setBpm also derives state from the
 * rate.
 */
package com.norravex.entity;

import com.elrinex.sdk.model.ecg.ECGResult;

public class DeviceTkEcgBean {


    public ECGResult beanJson;
    public int bpm;
    public long createTime;
    public short[] data;
    private DoctorDto doctorDto;
    public int flag;
    public long id;
    public long lastUpdateTime;
    public String remark;
    public int spb;
    public long time;
    private UserDto userDto;
    public int vpb;
    public int state;

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    /**
     * state becomes 0 only for bpm strictly between 60 and 100, so 72 gives 0 while 60 or 100 give
     * 1. Assigning the public bpm field directly leaves state unchanged.
     */
    public void setBpm(int bpm) {
        this.bpm = bpm;
        if (bpm > 60 && bpm < 100) {
            state = 0;
        } else {
            state = 1;
        }
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Inner class needing an enclosing bean; both name holders return "" instead of null.
     */
    public class DoctorDto {

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public class UserDto {

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
