/*
 * Read-only model of one four-high product or order response. The outer class wraps a single
 * ObjectBean, which holds the member and purchase fields, one product record and two lists of
 * knowledge entries. Every level implements Serializable, so Java serialization can write the
 * whole graph as long as the list implementations it holds are serializable too. No setters are
 * declared, so values are filled some other way than through these classes' methods.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 四高监测商品详情（或订单详情：再加购买成员、购买和过期时间、已测条数），以及医学知识和知识链接
 */
public class FourHighDetailsBean implements Serializable {
    /**
     * Stays null when the response carries no object, and every other value is reached through it,
     * so check it before going deeper.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Serializable like its parent; a non-serializable field here would make serializing the outer
     * bean fail.
     */
    public static class ObjectBean implements Serializable {
        /**
         * Plain int with no range checked here; it reads 0 when never set.
         */
        private int sex;
        private String memberName;
        /**
         * Both times are longs whose unit this class does not fix, and both read 0 when never set,
         * so a caller can't tell "not set" from a real zero by the value alone.
         */
        private long payTime;
        private long expireDate;
        /**
         * Reads 0 when never set.
         */
        private int usedNum;
        /**
         * One product record. It is null when never set, so a product-only and an order-style
         * response both need a null check before use.
         */
        private RemoteFourHighProductDtoBean remoteFourHighProductDto;
        /**
         * Both lists are null, not empty, when never set, so a loop over them needs a null check
         * first.
         */
        private List<RemoteMedicalKnowledgeDtoListBean> remoteMedicalKnowledgeDtoList;
        private List<RemoteMedicalKnowledgeLinkDtoListBean> remoteMedicalKnowledgeLinkDtoList;

        public int getSex() {
            return sex;
        }

        public String getMemberName() {
            return memberName;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public RemoteFourHighProductDtoBean getRemoteFourHighProductDto() {
            return remoteFourHighProductDto;
        }

        public List<RemoteMedicalKnowledgeDtoListBean> getRemoteMedicalKnowledgeDtoList() {
            return remoteMedicalKnowledgeDtoList;
        }

        public List<RemoteMedicalKnowledgeLinkDtoListBean> getRemoteMedicalKnowledgeLinkDtoList() {
            return remoteMedicalKnowledgeLinkDtoList;
        }

        /**
         * Each product-level field reads its Java default (0, 0.0 or null) when the response
         * leaves it out.
         */
        public static class RemoteFourHighProductDtoBean implements Serializable {
            private int id;
            private String name;
            private String detailImgUrl;
            private String listImgUrl;
            /**
             * Counts held as int with no bounds enforced here; a negative value would pass through
             * unchanged.
             */
            private int unscrambleNum;
            private int frequency;
            /**
             * A double, so amounts such as 0.1 aren't exact in binary; format it to fixed decimals
             * before showing it rather than printing the raw value.
             */
            private double price;
            /**
             * The unit of this period isn't stated by this class; it reads 0 when never set.
             */
            private int termOfValidity;
            private String inform;
            private String serviceProfile;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDetailImgUrl() {
                return detailImgUrl;
            }

            public String getListImgUrl() {
                return listImgUrl;
            }

            public int getUnscrambleNum() {
                return unscrambleNum;
            }

            public int getFrequency() {
                return frequency;
            }

            public double getPrice() {
                return price;
            }

            public int getTermOfValidity() {
                return termOfValidity;
            }

            public String getInform() {
                return inform;
            }

            public String getServiceProfile() {
                return serviceProfile;
            }
        }

        /**
         * One element of the knowledge list. Any of its three strings may be null.
         */
        public static class RemoteMedicalKnowledgeDtoListBean implements Serializable {
            private String name;
            private String knowledgeImgUrl;
            private String clinicalSignificance;

            public String getName() {
                return name;
            }

            public String getKnowledgeImgUrl() {
                return knowledgeImgUrl;
            }

            public String getClinicalSignificance() {
                return clinicalSignificance;
            }
        }

        /**
         * One element of the link list. The title and the link are independent strings, and either
         * may be null.
         */
        public static class RemoteMedicalKnowledgeLinkDtoListBean implements Serializable {
            private String title;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
