/*
 * Immutable room settings built through Builder2: a room type and a media mode, each an enum that
 * maps to and from an int code.
 */
package cn.rongcloud.rtc.room;

@Deprecated
public class RoomConfig {

  private RoomType type;
  private MediaMode mediaMode;

  public enum RoomType{
    NORMAL(0),
    LIVE(2);
    private int value;
    RoomType(int value){
      this.value = value;
    }
    /**
     * Turns an int code back into a RoomType. Any code other than 0 or 2 falls back to NORMAL, so
     * fromValue(1) returns NORMAL.
     */
    public static RoomType fromValue(int value) {
      switch (value) {
        case 0:
          return NORMAL;
        case 2:
          return LIVE;
        default:
          return NORMAL;
      }
    }
    public int getValue() {
      return value;
    }
  }
  public enum MediaMode{
    AUDIO_VIDEO(0),
    AUDIO(1);
    private int value;

    MediaMode(int value) {
      this.value = value;
    }
    /**
     * Turns an int code back into a MediaMode. Any code other than 0 or 1 falls back to
     * AUDIO_VIDEO.
     */
    public static MediaMode fromValue(int value) {
      switch (value) {
        case 0:
          return AUDIO_VIDEO;
        case 1:
          return AUDIO;
        default:
          return AUDIO_VIDEO;
      }
    }
    public int getValue() {
      return value;
    }
  }

  public RoomType getType(){

    return this.type;
  }
  public MediaMode getMediaMode() {
    return mediaMode;
  }

  /**
   * The constructor is private, so a RoomConfig can only be made with Builder2.build(), which
   * copies the builder's current values.
   */
  private RoomConfig(Builder2 builder){
    this.type=builder.type;
    this.mediaMode=builder.mediaMode;
  }

  public static class Builder2{
    /**
     * A field that is never set keeps these defaults in the built config. A null passed to a
     * setter is copied through unchanged.
     */
    private RoomType type=RoomType.NORMAL;
    private MediaMode mediaMode=MediaMode.AUDIO_VIDEO;

    /**
     * 默认 RoomType.NORMAL ,设置房间类型
     *
     * @param type RoomType
     * @return Builder2
     */
    public Builder2 setType(RoomType type) {
      this.type = type;
      return this;
    }

    /**
     * 默认 MediaMode.AUDIO_VIDEO ,设置媒体模式
     *
     * @param mediaMode MediaMode
     * @return Builder2
     */
    public Builder2 setMediaMode(MediaMode mediaMode) {
      this.mediaMode = mediaMode;
      return this;
    }

    /**
     * build
     *
     * @return RoomConfig
     */
    public RoomConfig build(){
      return new RoomConfig(this);
    }

  }

}
