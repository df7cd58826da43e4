/*
 * Groups three lists of flat records (departments, hospitals and hospital packages) behind one
 * object, each record being plain fields with getters and setters and no logic. The outer object
 * owns the three lists, while the record classes are non-static inner classes, so every record
 * holds a hidden reference to the SearchFollowUpBean instance it was created through. All four
 * classes implement Serializable, so writing out the outer object writes the whole tree together.
 * Nothing here checks, sorts or fills in data, so any null list or unset field reaches the caller
 * exactly as it was set.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

public class SearchFollowUpBean implements Serializable{

        /**
         * Kept by reference: the getter hands back this same list object, so adding or removing
         * items through it changes this bean.
         */
        private List<DepartmentList> departmentList;

        /**
         * Same reference rule as departmentList; an unset list stays null, since no field is
         * initialised here.
         */
        private List<HospitalList> hospitalList;

        /**
         * Same reference rule as the other two lists; the three lists are independent and no count
         * or id links them.
         */
        private List<HospitalPackageList> hospitalPackageList;

        public List<DepartmentList> getDepartmentList() {
            return departmentList;
        }

        public List<HospitalList> getHospitalList() {
            return hospitalList;
        }

        public List<HospitalPackageList> getHospitalPackageList() {
            return hospitalPackageList;
        }

        /**
         * Replaces the stored reference outright; passing null makes getDepartmentList return null
         * until it is set again.
         */
        public void setDepartmentList(List<DepartmentList> departmentList) {
            this.departmentList = departmentList;
        }

        public void setHospitalList(List<HospitalList> hospitalList) {
            this.hospitalList = hospitalList;
        }

        public void setHospitalPackageList(List<HospitalPackageList> hospitalPackageList) {
            this.hospitalPackageList = hospitalPackageList;
        }

        /**
         * Inner rather than static, so an instance can only be made through an existing outer bean
         * (outer.new DepartmentList()). Serializing a DepartmentList also serializes that
         * enclosing bean and its three lists, which is why the outer class has to stay
         * Serializable as well.
         */
        public class DepartmentList implements Serializable{
        /**
         * Numeric code held as a long with no range check; this class defines no values for it.
         */
        private long type;
            private String name;
            private String imageUrl;
        private String desp;
        /**
         * Stored as given; nothing in this class orders departmentList by it, so any ordering is
         * left to the code that reads the list.
         */
        private long sortNum;
        private long id;

        public long getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDesp() {
            return desp;
        }

        public long getSortNum() {
            return sortNum;
        }

        public long getId() {
            return id;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public void setSortNum(long sortNum) {
            this.sortNum = sortNum;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

        /**
         * Same inner-class rule as DepartmentList: it needs an enclosing SearchFollowUpBean to be
         * created and drags that bean along when serialized.
         */
        public  class HospitalList implements Serializable{
            /**
             * level and property are bare long codes with no checks or constants attached here.
             */
            private long level;

            /**
             * Each place is held twice, as an id and as a name (cityId/cityName,
             * districtId/districtName, provinceId/provinceName). Separate setters fill them, so
             * nothing keeps a pair consistent; setting cityId alone leaves cityName unchanged.
             */
            private long cityId;

            private String imageUrl;

            private String cityName;

            private String address;

            private String districtName;

            private String name;

            private long property;

            private long districtId;

            private String provinceName;

            private long id;

            private long provinceId;

            public long getLevel() {
                return level;
            }

            public long getCityId() {
                return cityId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAddress() {
                return address;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getName() {
                return name;
            }

            public long getProperty() {
                return property;
            }

            public long getDistrictId() {
                return districtId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public long getId() {
                return id;
            }

            public long getProvinceId() {
                return provinceId;
            }

            public void setLevel(long level) {
                this.level = level;
            }

            public void setCityId(long cityId) {
                this.cityId = cityId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProperty(long property) {
                this.property = property;
            }

            public void setDistrictId(long districtId) {
                this.districtId = districtId;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setProvinceId(long provinceId) {
                this.provinceId = provinceId;
            }
        }

        /**
         * Inner class like the other two record types. It copies hospital and department details
         * (hospitalId, hospitalName, departmentName) as its own fields rather than pointing at
         * entries in hospitalList or departmentList.
         */
        public  class HospitalPackageList implements Serializable{
            private String headImageUrl;

            private String hospitalName;

            /**
             * Independent of price; no total or per-month amount is derived from the two here.
             */
            private long totalMonth;

            /**
             * Stored as a binary double, so decimal amounts are not exact. For example, 0.1 + 0.2
             * evaluates to 0.30000000000000004, so rounding or formatting is needed before the
             * value is shown.
             */
            private double price;

            private String departmentName;

            /**
             * Held as a long, not a boolean, so callers compare it against a number.
             */
            private long isExpert;

            private long status;

            private long leaderId;

            private String nickName;

            private long hospitalId;

            private long id;

            private String doctorTitleName;

            private String name;

            /**
             * Its getter and setter sit after the other setters but behave like the rest: plain
             * store and return.
             */
            private long studioId;

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public long getTotalMonth() {
                return totalMonth;
            }

            public double getPrice() {
                return price;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public long getIsExpert() {
                return isExpert;
            }

            public long getStatus() {
                return status;
            }

            public long getLeaderId() {
                return leaderId;
            }

            public String getNickName() {
                return nickName;
            }

            public long getHospitalId() {
                return hospitalId;
            }

            public long getId() {
                return id;
            }

            public String getDoctorTitleName() {
                return doctorTitleName;
            }

            public String getName() {
                return name;
            }


            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public void setTotalMonth(long totalMonth) {
                this.totalMonth = totalMonth;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setIsExpert(long isExpert) {
                this.isExpert = isExpert;
            }

            public void setStatus(long status) {
                this.status = status;
            }

            public void setLeaderId(long leaderId) {
                this.leaderId = leaderId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setHospitalId(long hospitalId) {
                this.hospitalId = hospitalId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setDoctorTitleName(String doctorTitleName) {
                this.doctorTitleName = doctorTitleName;
            }

            public void setName(String name) {
                this.name = name;
            }

        public long getStudioId() {
            return studioId;
        }

        public void setStudioId(long studioId) {
            this.studioId = studioId;
        }
    }
}
