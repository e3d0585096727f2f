/*
 * A generic JSON wrapper: the payload under "data" is parsed as T, next to a "meta" object parsed
 * as CreateOrderSerializer.
 */
package com.meltara.followup.data.model;

import com.google.gson.annotations.SerializedName;

public class GeneralDataSerializer<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("meta")
    private CreateOrderSerializer meta;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public CreateOrderSerializer getMeta() {
        return meta;
    }

    public void setMeta(CreateOrderSerializer meta) {
        this.meta = meta;
    }
}
