/*
 * Loads the patient contact list grouped by tag with one post to patient/getContacts and an empty
 * JSON body; the array reply is decoded through a TypeToken.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.response.ContactsBean;

import java.util.List;

import rx.Observable;

/**
 * 通讯录：按标签分组的患者联系人
 */
public class PatientApiClient {
    private static final PatientApiClient INSTANCE = new PatientApiClient();

    public static PatientApiClient getInstance() {
        return INSTANCE;
    }

    public Observable<List<ContactsBean>> getContacts() {
        return ApiTransport.post("patient/getContacts", null, new TypeToken<List<ContactsBean>>() {
        });
    }
}
