/*
 * Process-wide singleton that forwards service-setting requests to the API-layer class with the
 * same simple name.
 */
package com.obsavo.doctor.service;

import com.obsavo.doctor.request.SetServiceRequest;

import rx.Observable;

/**
 * 服务设置，交给 api.ScheduleService
 */
public class ScheduleService {
    private static final ScheduleService INSTANCE = new ScheduleService();

    public static ScheduleService getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> setService(SetServiceRequest request) {
        // The fully qualified name is required because ScheduleService on its own resolves to this
        // class.
        return com.obsavo.doctor.api.ScheduleService.getInstance().setService(request);
    }
}
