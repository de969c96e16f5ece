/*
 * Plain bean that Gson fills by field name; keys absent from a JSON object leave the String fields
 * null and en at 0.
 */
package ir.velmefen.filimo.entity;

/**
 * One ad entry of the ads server's JSON list.
 */
public class MsgModel {
    private String msg;
    private String link;
    private String pic;
    private int en;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getEn() {
        return en;
    }

    public void setEn(int en) {
        this.en = en;
    }
}
