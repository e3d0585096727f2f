/*
 * Row of the filters table, built from a StatusType by copying its id, name resource and status
 * string. id is a nullable Integer with autoGenerate, so a null id leaves key assignment to
 * SQLite.
 */
package com.meltara.followup.data.local.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meltara.followup.data.model.StatusType;

/**
 * A saved status filter: the stored form of StatusType, keyed by the status id.
 */
@Entity(tableName = "filters")
public class FiltersEntity {
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private int nameRes;
    private String status;

    public FiltersEntity() {
    }

    @Ignore
    public FiltersEntity(StatusType statusType) {
        // The StatusType's own id becomes the primary key instead of a generated one.
        this.id = statusType.getId();
        this.nameRes = statusType.getNameRes();
        this.status = statusType.getStatus();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
