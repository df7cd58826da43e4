/*
 * Groups seven image and video string pairs, one per nested type, into a single object that can be
 * written to and rebuilt from an Android Parcel. The outer writeToParcel hands each nested bean to
 * Parcel.writeParcelable in a fixed order. The protected Parcel constructor reads them back with
 * readParcelable in that same order. Each nested bean in turn writes and reads its image string,
 * then its video string. The static CREATOR objects are what the Parcel machinery uses to rebuild
 * both the outer bean and each nested one.
 */
package com.ixrarel.user.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

public class TestVideoBean implements Parcelable {
    /**
     * Any of the seven nested references may be null; writeParcelable records a null and
     * readParcelable returns null for it, so an unset entry comes back as null after a round trip.
     */
    private MultiVampireBean multiVampire;
    private SingleDripBloodBean singleDripBlood;
    private MultiDripBloodBean multiDripBlood;
    private MultiInsertBean multiInsert;
    private SingleInsertBean singleInsert;
    private MultiBloodCollectionBean multiBloodCollection;
    private SingleBloodCollectionBean singleBloodCollection;


    public MultiBloodCollectionBean getMultiBloodCollection() {
        return multiBloodCollection;
    }

    public MultiDripBloodBean getMultiDripBlood() {
        return multiDripBlood;
    }

    public MultiInsertBean getMultiInsert() {
        return multiInsert;
    }

    public MultiVampireBean getMultiVampire() {
        return multiVampire;
    }

    public SingleBloodCollectionBean getSingleBloodCollection() {
        return singleBloodCollection;
    }

    public SingleDripBloodBean getSingleDripBlood() {
        return singleDripBlood;
    }

    public SingleInsertBean getSingleInsert() {
        return singleInsert;
    }

    public void setMultiBloodCollection(MultiBloodCollectionBean multiBloodCollection) {
        this.multiBloodCollection = multiBloodCollection;
    }

    public void setMultiDripBlood(MultiDripBloodBean multiDripBlood) {
        this.multiDripBlood = multiDripBlood;
    }

    public void setMultiInsert(MultiInsertBean multiInsert) {
        this.multiInsert = multiInsert;
    }

    public void setMultiVampire(MultiVampireBean multiVampire) {
        this.multiVampire = multiVampire;
    }

    public void setSingleBloodCollection(SingleBloodCollectionBean singleBloodCollection) {
        this.singleBloodCollection = singleBloodCollection;
    }

    public void setSingleDripBlood(SingleDripBloodBean singleDripBlood) {
        this.singleDripBlood = singleDripBlood;
    }

    public void setSingleInsert(SingleInsertBean singleInsert) {
        this.singleInsert = singleInsert;
    }


    /**
     * Leaves every nested bean null; they are filled only through the setters.
     */
    public TestVideoBean(){
        super();
    }

    /**
     * Returning 0 tells the Parcel framework that no file descriptors are included, which holds
     * because only strings end up being written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The field order here is a wire format. It must match the read order in the Parcel
     * constructor exactly, or each slot is read as the wrong nested type. The flags argument i is
     * passed through to each nested writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the nested class name before calling that bean's writeToParcel,
        // which lets readParcelable find the matching CREATOR.
        parcel.writeParcelable(this.multiVampire,i);
        parcel.writeParcelable(this.singleDripBlood,i);
        parcel.writeParcelable(this.multiDripBlood,i);
        parcel.writeParcelable(this.multiInsert,i);
        parcel.writeParcelable(this.singleInsert,i);
        parcel.writeParcelable(this.multiBloodCollection,i);
        parcel.writeParcelable(this.singleBloodCollection,i);
    }
    /**
     * Reads the seven entries in the order they were written: multiVampire, singleDripBlood,
     * multiDripBlood, multiInsert, singleInsert, multiBloodCollection, singleBloodCollection.
     * Adding a field means inserting it at the same position in both methods.
     */
    protected TestVideoBean(Parcel in) {
        // The nested class's loader is passed so that readParcelable can resolve the class named
        // in the parcel and reach its CREATOR.
        this.multiVampire = in.readParcelable(MultiVampireBean.class.getClassLoader());
        this.singleDripBlood = in.readParcelable(SingleDripBloodBean.class.getClassLoader());
        this.multiDripBlood = in.readParcelable(MultiDripBloodBean.class.getClassLoader());
        this.multiInsert = in.readParcelable(MultiInsertBean.class.getClassLoader());
        this.singleInsert = in.readParcelable(SingleInsertBean.class.getClassLoader());
        this.multiBloodCollection = in.readParcelable(MultiBloodCollectionBean.class.getClassLoader());
        this.singleBloodCollection = in.readParcelable(SingleBloodCollectionBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: the framework looks up this public static CREATOR to
     * rebuild instances.
     */
    public static final Parcelable.Creator<TestVideoBean> CREATOR = new Parcelable.Creator<TestVideoBean>() {
        @Override
        public TestVideoBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the entries in the order
            // writeToParcel produced them.
            return new TestVideoBean(source);
        }

        @Override
        public TestVideoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TestVideoBean[size];
        }
    };

    /**
     * Holds one image string and one video string. The other six nested types repeat this same
     * layout and parceling code.
     */
    public static class MultiVampireBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }



        public MultiVampireBean(){
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as image, then video. For image "a.png" and video null, the parcel gets
            // "a.png" followed by a null string, and the constructor below reads back "a.png" and
            // null.
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        /**
         * Must read in the same image-then-video order; swapping these two lines would silently
         * exchange the two values.
         */
        protected MultiVampireBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        /**
         * Found by the outer readParcelable through the class name it stored, so this field must
         * stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<MultiVampireBean> CREATOR = new Creator<MultiVampireBean>() {
            @Override
            public MultiVampireBean createFromParcel(Parcel source) {
                return new MultiVampireBean(source);
            }

            @Override
            public MultiVampireBean[] newArray(int size) {
                return new MultiVampireBean[size];
            }
        };
    }

    /**
     * Same layout as MultiVampireBean; its image and video are written and read as the second
     * entry of the outer parcel.
     */
    public static class SingleDripBloodBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument does not change what is written here; only the two strings are
         * written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public SingleDripBloodBean(){
            super();
        }

        /**
         * Reads image first, then video, mirroring writeToParcel above.
         */
        protected SingleDripBloodBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        public static final Parcelable.Creator<SingleDripBloodBean> CREATOR = new Creator<SingleDripBloodBean>() {
            @Override
            public SingleDripBloodBean createFromParcel(Parcel source) {
                return new SingleDripBloodBean(source);
            }

            @Override
            public SingleDripBloodBean[] newArray(int size) {
                return new SingleDripBloodBean[size];
            }
        };
    }

    /**
     * Third entry in the outer parcel; same two-string structure.
     */
    public static class MultiDripBloodBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public MultiDripBloodBean(){
            super();
        }

        /**
         * A null string written by writeToParcel is read back as null, so getImage and getVideo
         * may return null after a round trip.
         */
        protected MultiDripBloodBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        public static final Parcelable.Creator<MultiDripBloodBean> CREATOR = new Creator<MultiDripBloodBean>() {
            @Override
            public MultiDripBloodBean createFromParcel(Parcel source) {
                return new MultiDripBloodBean(source);
            }

            @Override
            public MultiDripBloodBean[] newArray(int size) {
                return new MultiDripBloodBean[size];
            }
        };
    }

    /**
     * Fourth entry in the outer parcel order.
     */
    public static class MultiInsertBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Image must come before video here and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public MultiInsertBean(){
            super();
        }

        protected MultiInsertBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        /**
         * newArray is used by the framework when it needs an array of this type; each slot starts
         * null.
         */
        public static final Parcelable.Creator<MultiInsertBean> CREATOR = new Creator<MultiInsertBean>() {
            @Override
            public MultiInsertBean createFromParcel(Parcel source) {
                return new MultiInsertBean(source);
            }

            @Override
            public MultiInsertBean[] newArray(int size) {
                return new MultiInsertBean[size];
            }
        };
    }

    /**
     * Fifth entry in the outer parcel order, between multiInsert and multiBloodCollection.
     */
    public static class SingleInsertBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public SingleInsertBean(){
            super();
        }

        /**
         * Reads exactly the two strings that writeToParcel wrote; reading more or fewer would
         * misalign every later nested entry in the outer parcel.
         */
        protected SingleInsertBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        public static final Parcelable.Creator<SingleInsertBean> CREATOR = new Creator<SingleInsertBean>() {
            @Override
            public SingleInsertBean createFromParcel(Parcel source) {
                return new SingleInsertBean(source);
            }

            @Override
            public SingleInsertBean[] newArray(int size) {
                return new SingleInsertBean[size];
            }
        };
    }

    /**
     * Sixth entry in the outer parcel order.
     */
    public static class MultiBloodCollectionBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The dest parcel is shared with the outer bean, so these two strings sit directly between
         * the neighbouring nested entries.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public MultiBloodCollectionBean(){
            super();
        }

        protected MultiBloodCollectionBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        public static final Parcelable.Creator<MultiBloodCollectionBean> CREATOR = new Creator<MultiBloodCollectionBean>() {
            @Override
            public MultiBloodCollectionBean createFromParcel(Parcel source) {
                return new MultiBloodCollectionBean(source);
            }

            @Override
            public MultiBloodCollectionBean[] newArray(int size) {
                return new MultiBloodCollectionBean[size];
            }
        };
    }

    /**
     * Last entry written and read by the outer bean.
     */
    public static class SingleBloodCollectionBean implements Parcelable {

        private String image;
        private String video;


        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same two-string format as the other nested types; nothing follows this entry in the
         * outer parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        public SingleBloodCollectionBean(){
            super();
        }

        protected SingleBloodCollectionBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        /**
         * Lets the outer constructor rebuild this final entry through readParcelable.
         */
        public static final Parcelable.Creator<SingleBloodCollectionBean> CREATOR = new Creator<SingleBloodCollectionBean>() {
            @Override
            public SingleBloodCollectionBean createFromParcel(Parcel source) {
                return new SingleBloodCollectionBean(source);
            }

            @Override
            public SingleBloodCollectionBean[] newArray(int size) {
                return new SingleBloodCollectionBean[size];
            }
        };
    }
}
