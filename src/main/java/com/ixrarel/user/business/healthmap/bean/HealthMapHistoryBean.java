/*
 * Maps a health-map history response: request and paging fields, a nested login object, and
 * several optional lists of measurements, scales, lab targets and self-entered inputs.
 * getShowDataList flattens whichever lists are present into ShowData entries for display, each
 * wrapping ShowDataItem rows tagged with a dataType code. The lists are read in a fixed priority,
 * and a non-null list cuts off some of the later ones, so which lists are filled decides the
 * output.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthMapHistoryBean {

    public String client;
    public int loginId;
    public double latitude;
    public double longitude;
    public int memberId;
    public int indexId;
    public int type;
    public int userId;
    /**
     * pageSize, pageStart, pageIndex, client and token are plain values; getShowDataList does not
     * read them.
     */
    public int pageSize;
    public int pageStart;
    public int pageIndex;
    public String token;
    /**
     * The nested holders have public fields and no logic; any field absent from the source keeps
     * its Java default of 0, false or null.
     */
    public LoginObj loginObj;
    public int totalNum;
    public List<MemberReferences> memberReferences;//血压血糖数据
    public List<MemberDeviceReferences> memberDeviceReferences;
    public List<MemberIndexes> memberIndexes;//体格指标数据
    public List<MemberScales> memberScales;//量表
    public List<MemberTargets> memberTargets;//化验单
    public List<MemberInputs> memberInputs;//自填上传数据,用药记录

    public static class LoginObj {
        public int id;
        public String loginName;
        public String ryId;
        public String ryToken;
        public String ryUserId;
        public int newUserStatus;
        public boolean isCustomer;
        public String nickName;
        public String headImageUrl;
        public int totalNum;
    }

    public static class MemberReferences {
        public int referenceId;
        public String referenceName;
        public String referenceVal;
        public String referenceUnit;
        public int fromType;
        public long recordTime;
        public long testTime;
    }

    public static class MemberDeviceReferences {
        public int deviceId;
    }

    public static class MemberIndexes {
        public int fromType;
        public int indexItemId;
        public String indexItemName;
        public String unit;
        public double indexValue;
        public long recordTime;
        public int totalNum;
    }

    public static class MemberScales {
        public int memberId;
        public int scaleId;
        public String scaleName;
        public String score;
        public String testState;
        public long testTime;
        public int status;
        public int totalNum;
    }

    public static class MemberTargets {
        public String targetName;//指标名称
        public String testResult;//测量结果
        public String targetVal;//目标结果 （目标值）
        public String unit;//单位
        public int fromType;//来源
        public long testTime;//时间
    }

    public static class MemberInputs {
        public int type;//标签
        public int totalNum;//记录条数
        public long recordTime;//记录时间
        public List<InputHistories> inputHistories;

        public static class InputHistories {
            /**
             * Several int fields share one declaration here, and id is declared separately below.
             */
            public int referenceId,totalNum,deviceId,dataId,isDelete,indexId,memberId,status,dolThemeId;
            public long createTime,create_time,recordTime;
            public String name;//记录名称
            public String unit;//单位
            public String value;
            public int fromType;//来源
            public int themeInputType;
            public String result;
            public int id;
        }

    }

    /**
     * Each ShowData is one display group. Every group built by getShowDataList holds exactly one
     * item, except a self-entered input group, which holds one item per history.
     */
    public static class ShowData {
        public static class ShowDataItem{
            public int id;//关键Id
            public int state;//类别
            public int fromType;//来源
            public String name;//名称
            public String value;//数值
            public String unit;//单位
            public long time;//时间
            public String testState;//测量状态
            public String scaleName;//量表名字
            public String score;//分数
            //list部分
            public int dataType;//数据类型  1：体格指标    3：自测量表    4：血糖血压数据    5：检测单    6：自填上传数据
            public String testResult;//检测单上的测量结果
            public String targetName;//检测单上的指标名字

        }

        public List<ShowDataItem> showDataItem;
    }

    // 按优先级转换：体格指标、血压血糖数据各自单独返回；否则合并量表与自填数据，无自填数据时再合并化验单
    public List<ShowData> getShowDataList() {
        // The method always returns this new list and never null; an empty list means no usable
        // data was found.
        List<ShowData> showDataList = new ArrayList<>();

        // A non-null but empty memberIndexes still takes this branch and returns an empty list, so
        // memberReferences and the other lists are ignored. Only a null memberIndexes lets the
        // later branches run.
        if (memberIndexes != null) {
            for (MemberIndexes memberReference : memberIndexes) {
                ShowData showData = new ShowData();
                List<ShowData.ShowDataItem> list2 = new ArrayList<>();
                ShowData.ShowDataItem showDataItem2 = new ShowData.ShowDataItem();
                showDataItem2.fromType = memberReference.fromType;
                showDataItem2.name = memberReference.indexItemName;
                // The double is turned into text by concatenation, so 72.5 becomes "72.5" and a
                // whole 70 becomes "70.0".
                showDataItem2.value = memberReference.indexValue+"";
                showDataItem2.unit = memberReference.unit;
                showDataItem2.id = memberReference.indexItemId;
                showDataItem2.dataType = 1;
                showDataItem2.time = memberReference.recordTime;
                list2.add(showDataItem2);
                showData.showDataItem = list2;
                showDataList.add(showData);
            }
            return showDataList;
        } else if (memberReferences != null) {
            for (MemberReferences memberReference : memberReferences) {
                ShowData showData = new ShowData();
                List<ShowData.ShowDataItem> list2 = new ArrayList<>();
                ShowData.ShowDataItem showDataItem2 = new ShowData.ShowDataItem();
                showDataItem2.fromType = memberReference.fromType;
                showDataItem2.name = memberReference.referenceName;
                // A null referenceVal leaves value null rather than the text "null" that
                // concatenation would produce.
                if (memberReference.referenceVal!=null){
                    showDataItem2.value = memberReference.referenceVal+"";
                }
                showDataItem2.unit = memberReference.referenceUnit;
                showDataItem2.id = memberReference.referenceId;
                showDataItem2.dataType = 4;
                // A recordTime of 0 counts as unset: with recordTime 0 and testTime 5000, the
                // item's time is 5000.
                if (memberReference.recordTime!=0L){
                    showDataItem2.time = memberReference.recordTime;
                }else {
                    showDataItem2.time = memberReference.testTime;
                }
                list2.add(showDataItem2);
                showData.showDataItem = list2;
                showDataList.add(showData);
            }
            return showDataList;


        } else {
            List<MemberDeviceReferences> memberDeviceReferences = this.memberDeviceReferences;
            // Scale items are added without returning, so they end up ahead of any input or target
            // entries built next.
            if (memberScales != null) {
                for (MemberScales memberReference : memberScales) {
                    ShowData showData = new ShowData();
                    List<ShowData.ShowDataItem> list = new ArrayList<>();
                    ShowData.ShowDataItem showDataItem = new ShowData.ShowDataItem();
                    showDataItem.testState = memberReference.testState;
                    showDataItem.scaleName =memberReference.scaleName;
                    showDataItem.score = memberReference.score;
                    showDataItem.id = memberReference.scaleId;
                    showDataItem.dataType = 3;
                    // Scale rows always get fromType 1000 instead of a value copied from the
                    // source record.
                    showDataItem.fromType = 1000;
                    showDataItem.time = memberReference.testTime;

                    list.add(showDataItem);
                    showData.showDataItem = list;
                    showDataList.add(showData);
                }
            }
            // Each input group becomes one ShowData holding one item per history. A group whose
            // inputHistories is null still adds a ShowData with an empty item list.
            if (memberInputs != null) {
                for (MemberInputs memberReference : memberInputs) {
                    ShowData showData = new ShowData();
                    List<ShowData.ShowDataItem> list2 = new ArrayList<>();
                    if (memberReference.inputHistories!=null){
                        for (MemberInputs.InputHistories inputHistories:memberReference.inputHistories){
                            ShowData.ShowDataItem showDataItem2 = new ShowData.ShowDataItem();
                            showDataItem2.fromType = inputHistories.fromType;
                            showDataItem2.name = inputHistories.name;
                            if (inputHistories.value!=null){
                                showDataItem2.value = inputHistories.value+"";
                            }
                            showDataItem2.unit = inputHistories.unit;
                            // The row's id comes from referenceId, not from the history's own id
                            // field.
                            showDataItem2.id = inputHistories.referenceId;
                            showDataItem2.dataType = 6;
                            showDataItem2.time = inputHistories.recordTime;
                            list2.add(showDataItem2);
                        }


                    }

                    showData.showDataItem = list2;
                    showDataList.add(showData);
                }
                // With 2 scales and 1 input group the result has 3 entries, scales first.
                // memberTargets is not read at all in this case.
                return showDataList;

            } else if (memberTargets != null) {
                for (MemberTargets memberReference : memberTargets) {
                    ShowData showData = new ShowData();
                    List<ShowData.ShowDataItem> list2 = new ArrayList<>();
                    ShowData.ShowDataItem showDataItem2 = new ShowData.ShowDataItem();
                    showDataItem2.targetName = memberReference.targetName;
                    showDataItem2.testResult = memberReference.testResult;
                    // Without a targetVal, the row keeps value, unit and name null and gets
                    // fromType 2000. With a targetVal, a source fromType of 0 is replaced by 3,
                    // and any other value is copied as is.
                    if (memberReference.targetVal != null) {
                        showDataItem2.value = memberReference.targetVal + "";
                        showDataItem2.unit = memberReference.unit;
                        showDataItem2.name = memberReference.targetName;
                        if (memberReference.fromType != 0) {
                            showDataItem2.fromType = memberReference.fromType;
                        } else {
                            showDataItem2.fromType = 3;
                        }
                    } else {
                        showDataItem2.fromType = 2000;
                    }
                    showDataItem2.dataType = 5;
                    // testTime is copied in both cases, so every target row carries a time.
                    showDataItem2.time = memberReference.testTime;
                    list2.add(showDataItem2);
                    showData.showDataItem = list2;
                    showDataList.add(showData);
                }
                return showDataList;

            } else {
                // Reached when memberInputs and memberTargets are both null; the list then holds
                // only scale entries, or nothing.
                return showDataList;
            }
        }

    }
}
