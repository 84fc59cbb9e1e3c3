/*
 * One notification entry of the dashboard reply. It implements Serializable, so entries can be
 * passed between screens as Intent extras.
 */
package com.zenvetec.sara777news.model;

import java.io.Serializable;

public class Notificationlist implements Serializable {
    private String ntitle;
    private String ndesc;
    private String remark2;

    public String getNtitle() {
        return ntitle;
    }

    public String getNdesc() {
        return ndesc;
    }

    public String getRemark2() {
        return remark2;
    }
}
