package com.fendevan.testcraft.livecastmaking;

/**
 * A division offered when choosing live cast participants; id "0" stands for any division.
 */
public class DivisionPojo {

    String DivisionID;
    String Name;

    public DivisionPojo(String divisionID, String name) {
        DivisionID = divisionID;
        Name = name;
    }

    public String getDivisionID() {
        return DivisionID;
    }

    public String getName() {
        return Name;
    }
}
