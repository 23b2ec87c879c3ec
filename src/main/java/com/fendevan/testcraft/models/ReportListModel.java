/*
 * Holds one report row as five String fields and offers a static helper that turns a JSON array
 * string into a list of these rows through Gson.
 */
package com.fendevan.testcraft.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReportListModel {
    private String ID;
    private String TicketNumber;
    private String Title;
    private String Status;
    private String CreateDate;

    /**
     * Gson fills fields by reflection and matches JSON keys to field names exactly, so a key such
     * as "TicketNumber" lands in TicketNumber. Unknown keys are ignored, and a null or empty input
     * returns null.
     */
    public static List<ReportListModel> arrayReportListModelFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type available at runtime despite
        // erasure; without it, Gson would build generic maps instead of ReportListModel objects.
        Type listType = new TypeToken<ArrayList<ReportListModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTicketNumber() {
        return TicketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        TicketNumber = ticketNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
