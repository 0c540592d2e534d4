/*
 * A variable named "url" whose first parameter is the link, with the link's display text kept
 * separately.
 */
package cn.k7g.alloy.mold.var;

public final class LinkVar extends AbsVar {
    private String text;
    public LinkVar(String url, String text) {
        super(null, "url", url);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
