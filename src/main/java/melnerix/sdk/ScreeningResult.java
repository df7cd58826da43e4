/*
 * Holder for four flags from the key check; ConfigResponseHandler sets each to true when the
 * server reported 0. All stay false until set, and nothing here validates or combines them.
 */
package melnerix.sdk;

public class ScreeningResult {

    private boolean type11;
    private boolean type14;
    private boolean typeOv;
    private boolean typePregnancy;

    public boolean getType11() {
        return type11;
    }

    public void setType14(boolean type14) {
        this.type14 = type14;
    }

    public void setTypeOv(boolean typeOv) {
        this.typeOv = typeOv;
    }

    public void setTypePregnancy(boolean typePregnancy) {
        this.typePregnancy = typePregnancy;
    }

    public void setType11(boolean type11) {
        this.type11 = type11;
    }

    public boolean getType14() {
        return type14;
    }

    public boolean getTypeOv() {
        return typeOv;
    }

    public boolean getTypePregnancy() {
        return typePregnancy;
    }
}
