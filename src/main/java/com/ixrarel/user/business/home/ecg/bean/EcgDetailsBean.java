/*
 * Holds one dynamic-ECG product detail response: object wraps the product, a price, its SKU
 * options and two medical-knowledge lists. The root and every nested class implement Serializable,
 * which Java serialization needs for each object reachable from the root; a nested field type
 * without it would make writing the tree throw NotSerializableException. All members are read
 * through getters only.
 */
package com.ixrarel.user.business.home.ecg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态心电商品详情：商品、规格（监测时长和价格）、医学知识和知识链接
 */
public class EcgDetailsBean implements Serializable {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean implements Serializable {
        /**
         * A price at the detail level, separate from the per-SKU prices in remoteEcgSkuList;
         * nothing here ties the two together.
         */
        private double price;
        private RemoteEcgProductDtoBean remoteEcgProductDto;
        /**
         * Each SKU pairs a monitoringDuration with its own price; the list stays null until
         * filled.
         */
        private List<RemoteEcgSkuListBean> remoteEcgSkuList;
        private List<RemoteMedicalKnowledgeDtoListBean> remoteMedicalKnowledgeDtoList;
        private List<RemoteMedicalKnowledgeLinkDtoListBean> remoteMedicalKnowledgeLinkDtoList;

        public double getPrice() {
            return price;
        }

        public RemoteEcgProductDtoBean getRemoteEcgProductDto() {
            return remoteEcgProductDto;
        }

        public List<RemoteEcgSkuListBean> getRemoteEcgSkuList() {
            return remoteEcgSkuList;
        }

        public List<RemoteMedicalKnowledgeDtoListBean> getRemoteMedicalKnowledgeDtoList() {
            return remoteMedicalKnowledgeDtoList;
        }

        public List<RemoteMedicalKnowledgeLinkDtoListBean> getRemoteMedicalKnowledgeLinkDtoList() {
            return remoteMedicalKnowledgeLinkDtoList;
        }

        public static class RemoteEcgProductDtoBean implements Serializable {
            /**
             * The id here is a double, unlike the int and long ids in the product list and order
             * beans, so using it as an integer needs a cast, e.g. 12.0 becomes 12.
             */
            private double id;
            private String name;
            private String detailImgUrl;
            private String listImgUrl;
            /**
             * Also a double, whereas ECGProductBean.ObjectBean keeps termOfValidity as an int.
             */
            private double termOfValidity;
            private String specialNotes;
            private String reminder;
            private String standardService;
            private String monitoringScope;

            public double getId() {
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

            public double getTermOfValidity() {
                return termOfValidity;
            }

            public String getSpecialNotes() {
                return specialNotes;
            }

            public String getReminder() {
                return reminder;
            }

            public String getStandardService() {
                return standardService;
            }

            public String getMonitoringScope() {
                return monitoringScope;
            }
        }

        public static class RemoteEcgSkuListBean implements Serializable {
            private double id;
            private double price;
            /**
             * Stored as a double, so a fractional duration can be held; the unit is not fixed by
             * this class.
             */
            private double monitoringDuration;

            public double getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public double getMonitoringDuration() {
                return monitoringDuration;
            }
        }

        /**
         * One knowledge entry: a name, an image URL and its clinical significance text.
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
         * A titled link; the link string is stored as given.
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
