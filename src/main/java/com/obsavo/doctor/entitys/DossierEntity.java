/*
 * Plain holder for one dossier record: an int id plus title, content and creation time, with the
 * time kept as an unparsed String. The fields start with capitals, so each setter's parameter
 * differs from its field only by case.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 病历夹的一条：标题、内容与记录时间（JSON 键同字段名）。
 */
public class DossierEntity extends BaseEntity {
    private int Id;
    private String Title;
    private String Content;
    private String CreateTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
