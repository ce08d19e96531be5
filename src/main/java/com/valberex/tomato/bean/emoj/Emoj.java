/*
 * ORMLite entity for the emoj table. Which of imageUrl or filePath holds the picture depends on
 * type. Only filePath and type have setters, so a row built in the app is a gallery picture, as
 * DouTuActivity.onAddEmojClick makes it.
 */
package com.valberex.tomato.bean.emoj;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored emoji: type 0 is a remote image (imageUrl), type 1 a picture imported from the gallery
 * (filePath). EmojDao posts each added row on EventBus, so lists showing local emojis reload.
 */
@DatabaseTable(tableName = "emoj")
public class Emoj {
    /**
     * Stays 0 on a new object until ORMLite inserts the row and fills in the generated key.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String imageUrl;
    @DatabaseField
    private String filePath;
    @DatabaseField
    private String name;
    @DatabaseField
    private int type;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Set together with setType(1) when a gallery picture is imported.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
