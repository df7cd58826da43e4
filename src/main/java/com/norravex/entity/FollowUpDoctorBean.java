/*
 * Builds one doctor entry for a follow-up order from a FollowUpTypeBean and a DoctorEntity, then
 * turns it into a SendBean. newInstance picks the per-doctor service number and display price by
 * doctor level. It also decrements the matching quota on the shared type bean, so each call uses
 * up one slot and a spent quota yields null. getSendBean later reads the display price written
 * onto the doctor and multiplies number by count. Two entries are equal when their doctors share
 * an id.
 */
package com.norravex.entity;

import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ToastUtil;

public class FollowUpDoctorBean {

    /**
     * Multiplier on number in getSendBean; starts at 1.
     */
    public int count = 1;
    public int number;
    public double price;

    /**
     * Same object as the entity passed to newInstance, so setDisplayPrice below also changes the
     * caller's DoctorEntity.
     */
    public DoctorEntity DoctorEntity;

    public static FollowUpDoctorBean newInstance(FollowUpTypeBean typeBean, DoctorEntity entity) {
        FollowUpDoctorBean followUpDoctorBean = new FollowUpDoctorBean();
        followUpDoctorBean.count = 1;
        followUpDoctorBean.price = typeBean.getBase_price();
        followUpDoctorBean.number = 1;
        followUpDoctorBean.DoctorEntity = entity;
        // A type id of 0, as from getBaseInstance, skips level pricing and quotas: number stays 1
        // and the doctor's display price is left untouched.
        if (typeBean.getId() != 0) {
            // Price and remaining quota depend on the doctor's level
            switch (entity.getLevel()) {
                case 5://非高级
                case 6:
                    followUpDoctorBean.number = typeBean.secon_serv_count;
                    // The ternary mixes Float and int, so the result is a float and the text
                    // always carries a decimal, e.g. 120 becomes "120.0". The Float is used only
                    // when the position name matches and it is non-null.
                    followUpDoctorBean.DoctorEntity.setDisplayPrice(String.valueOf(entity.getPositionName().equals("住院医师") && typeBean.count_secon_price_zhu != null?typeBean.count_secon_price_zhu:typeBean.getCount_secon_price()));
                    // The display price is already written at this point, so a null return still
                    // leaves the entity's display price changed.
                    if (typeBean.getId() != 0 && typeBean.count_secon == 0) {
                        ToastUtil.showMessage(BaseApp.getApp(), "不能继续添加非高级职称医师");
                        return null;
                    }
                    // Decrementing the caller's type bean makes the next call see one fewer slot,
                    // e.g. count_secon 2 allows two calls and the third returns null.
                    typeBean.count_secon--;
                    break;
                case 7://高级
                    followUpDoctorBean.number = typeBean.high_serv_count;
                    followUpDoctorBean.DoctorEntity.setDisplayPrice(String.valueOf(typeBean.count_high_price_fu));
                    if (typeBean.getId() != 0 && typeBean.count_high == 0) {
                        ToastUtil.showMessage(BaseApp.getApp(), "不能继续添加高级职称医师");
                        return null;
                    }
                    typeBean.count_high--;
                    break;
                // Levels 7 and 8 share the count_high quota and high_serv_count, but take their
                // prices from different fields.
                case 8://高级
                    followUpDoctorBean.number = typeBean.high_serv_count;
                    followUpDoctorBean.DoctorEntity.setDisplayPrice(String.valueOf(typeBean.getCount_high_price()));
                    if (typeBean.getId() != 0 && typeBean.count_high == 0) {
                        ToastUtil.showMessage(BaseApp.getApp(), "不能继续添加高级职称医师");
                        return null;
                    }
                    typeBean.count_high--;
                    break;
                default://护士
                    followUpDoctorBean.number = typeBean.hu_serv_count;
                    followUpDoctorBean.DoctorEntity.setDisplayPrice(String.valueOf(typeBean.getCount_hu_price()));
                    if (typeBean.getId() != 0 && typeBean.count_hu == 0) {
                        ToastUtil.showMessage(BaseApp.getApp(), "不能继续添加护士/护师");
                        return null;
                    }
                    typeBean.count_hu--;
                    break;
            }
        }
        return followUpDoctorBean;
    }


    @Override
    public boolean equals(Object obj) {

        if (obj instanceof FollowUpDoctorBean) {


            // Entries match by doctor id alone, so list lookups treat a second entry for the same
            // doctor as the same entry.
            return this.DoctorEntity.getId() == ((FollowUpDoctorBean) obj).DoctorEntity.getId();

        }

        return super.equals(obj);
    }

    public SendBean getSendBean() {
        SendBean sendBean = new SendBean();
        sendBean.doctorId = DoctorEntity.getId();
        // e.g. number 4 from the type's serv count and count 2 give 8.
        sendBean.count = number * count;
        // Double.parseDouble throws if the display price is null or not numeric; for a type id of
        // 0 it is whatever the entity already held.
        sendBean.per_price = Double.parseDouble(DoctorEntity.getDisplayPrice());
        return sendBean;
    }

    /**
     * Flat holder filled by getSendBean; addtion is not set there and stays null until setAddtion.
     */
    public static class SendBean {

        private long doctorId;
        private int count;
        private double per_price;
        private String addtion;

        public String getAddtion() {
            return addtion;
        }

        public int getCount() {
            return count;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public double getPer_price() {
            return per_price;
        }

        public void setAddtion(String addtion) {
            this.addtion = addtion;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public void setPer_price(double per_price) {
            this.per_price = per_price;
        }
    }

}
