/*
 * Holds a name string and an int thumbnail, with plain getters and setters and no checks on either
 * value.
 */
package com.belmelia.zenginol;

public class baraj {
    private String barajName;
    private int barajThumb;

    public baraj(String name, int thumbnail)
    {
        this.barajName = name;
        this.barajThumb = thumbnail;
    }

    public String getbarajName() {
        return barajName;
    }

    public void setbarajName(String name) {
        this.barajName = name;
    }

    public int getbarajThumb() {
        return barajThumb;
    }

    public void setbarajThumb(int thumb) {
        this.barajThumb = thumb;
    }
}
