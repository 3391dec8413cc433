/*
 * Builds the list entry for one stored attachment. from copies id, name, size and type out of an
 * AttachList and returns this for chaining. url and previewImage are set separately through their
 * setters.
 */
package com.renvolio.turbo.fs.dto;

import com.renvolio.turbo.fs.entity.AttachList;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * An attachment as the uploader's static file list shows it.
 */
public class AttachDTO {

    private String id;
    private String name;
    private long size;
    private String type;
    private String url;
    private String previewImage;

    public AttachDTO from(AttachList attach) {
        // keyId must not be null here, or toString throws NullPointerException.
        this.id = attach.getKeyId().toString();
        this.name = attach.getFileName();
        // NumberUtils.toLong gives 0 for a null or non-numeric size, e.g. "2048" gives 2048 and "2
        // KB" gives 0.
        this.size = NumberUtils.toLong(attach.getFileSize());
        this.type = attach.getFileType();
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }
}
