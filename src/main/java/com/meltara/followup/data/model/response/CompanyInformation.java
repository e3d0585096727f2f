package com.meltara.followup.data.model.response;

/**
 * name is the company's slug: the company segment of the API URL and the prefix of its events.
 */
public class CompanyInformation {
    public String name;

    public CompanyInformation(String name) {
        this.name = name;
    }
}
