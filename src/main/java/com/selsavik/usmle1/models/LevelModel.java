package com.selsavik.usmle1.models;

/**
 Level information class
 */
public class LevelModel  {

    public String code = ""; //level code
    public String value = "";  //level value
    public int total = 0; //level total number of questions
    public String title = "";  //level title
    public String detail = ""; //level details description
    public String img = "";  //image file name
    public int lock = 0;        //lock state

    public LevelModel() {
    }

    public LevelModel(String code, String value, int total, String title, String detail, String img, int lock) {
        this.code = code;
        this.value = value;
        this.total = total;
        this.title = title;
        this.detail = detail;
        this.img = img;
        this.lock = lock;
    }

    /**
     Determine whether the level is unset
     - Returns: true - code, title, detail and image are all empty; false - otherwise
     */
    public boolean isEmpty() {
        // value, total and lock are ignored, so a level with only a total or lock set still
        // reports empty. The "" defaults make a fresh level empty, while null strings count as
        // set.
        return ("".equals(code) && "".equals(title) && "".equals(detail) && "".equals(img)) ? true : false;
    }

    @Override
    public String toString() {
        return "Item{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                ", lock='" + lock + '\'' +
                '}';
    }
}
