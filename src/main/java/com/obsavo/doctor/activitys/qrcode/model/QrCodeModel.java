/*
 * Runs four server operations for the QR code screens and hands each result to a CallBack. Every
 * public call builds a NetworkAction with an operation name, attaches a listener and executes it.
 * When the listener's onPostExecute runs, it first shows any server message as a long Toast, then
 * calls onError with the action's exception or onSuccess with the parsed result. The addresses
 * list is the one piece of shared state: initAddresses replaces it, and removeAddress deletes from
 * it after the server confirms, so removal works on the list from the last load.
 */
package com.obsavo.doctor.activitys.qrcode.model;

import android.app.Activity;
import android.widget.Toast;

import com.tortenor.applibrary.task.TaskListener;
import com.obsavo.doctor.activitys.qrcode.network.NetworkAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCodeModel {
    /**
     * Starts empty so getAddresses is non-null before any load; after initAddresses it holds
     * whatever getList returned, which is null when the server sent a single JSON object instead
     * of an array.
     */
    private List<Address> addresses;

    public QrCodeModel() {
        addresses = new ArrayList<Address>();
    }

    public void initServerDate(final Activity context, final CallBack<Date> callBack) {
        // No params are passed, so NetworkAction sends a placeholder empty object in paras; the
        // parsed ServerDate carries the date as one string.
        final NetworkAction<ServerDate> networkAction = new NetworkAction<ServerDate>(context, null, ServerDate.class, "queryDate");
        networkAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // NetworkAction sets a message only for a non-200 status, and then also sets the
                // exception, so this Toast always comes just before an onError call.
                if (networkAction.getMessage() != null) {
                    Toast.makeText(context, networkAction.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (networkAction.getException() != null) {
                    callBack.onError(networkAction.getException());
                } else {
                    ServerDate serverDate = networkAction.getData();

                    // "HH" is the 24-hour field, so "2016/5/03 15:20:00" parses as 15:20, while an
                    // afternoon value written as "03:20:00" would come back as morning.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/dd HH:mm:ss");

                    Date date;
                    // If the server returns no data or no date field, it is reported through onError.
                    if (serverDate == null || serverDate.getServerdate() == null) {
                        callBack.onError(new ParseException("No server date", 0));
                        return;
                    }
                    try {
                        date = sdf.parse(serverDate.getServerdate());
                    } catch (ParseException e) {
                        callBack.onError(e);
                        return;
                    }

                    callBack.onSuccess(date);
                }
            }
        });
        networkAction.execute();
    }

    public void initAddresses(final Activity context, final CallBack<List<Address>> callBack) {
        final NetworkAction<Address> networkAction = new NetworkAction<Address>(context, null, Address.class, "queryLocationHistory");
        networkAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if (networkAction.getMessage() != null) {
                    Toast.makeText(context, networkAction.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (networkAction.getException() != null) {
                    callBack.onError(networkAction.getException());
                } else {
                    // Assigns a new list instance, so a list obtained earlier from getAddresses no
                    // longer reflects later loads or removals.
                    addresses = networkAction.getList();

                    callBack.onSuccess(addresses);
                }
            }
        });
        networkAction.execute();
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void removeAddress(final Activity context, final Address address, final CallBack<Void> callBack) {
        Map<String, String> param = new HashMap<String, String>();
        // Only the bespeakGuid identifies the entry to the server; the other fields of the address
        // are not sent.
        param.put("bespeakGuid", address.getBespeakGuid());

        // Object.class lets any result data deserialize without a matching type; the parsed value
        // is never read.
        final NetworkAction networkAction = new NetworkAction<Object>(context, param, Object.class, "deleteQueryLocationHistory");
        networkAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if (networkAction.getMessage() != null) {
                    Toast.makeText(context, networkAction.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (networkAction.getException() != null) {
                    callBack.onError(networkAction.getException());
                } else {
                    // Address does not override equals, so this removes the entry only if the
                    // caller passed the same instance that is held in the list.
                    addresses.remove(address);
                    callBack.onSuccess(null);
                }
            }
        });
        networkAction.execute();
    }

    public long getServerDate() {
        return 0;
    }

    public void generateQrcode(final Activity context, final QrCodeRequest request, final CallBack<QrCodeResponse> callBack) {
        // The whole request object becomes the single element of the paras array in the JSON body.
        final NetworkAction<QrCodeResponse> networkAction = new NetworkAction<QrCodeResponse>(context, request, QrCodeResponse.class, "generateQrcode");
        networkAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if (networkAction.getMessage() != null) {
                    Toast.makeText(context, networkAction.getMessage(), Toast.LENGTH_LONG).show();
                }
                // A missing result also counts as failure; when the result data was an empty array
                // there is no exception, so onError can receive null here.
                if (networkAction.getException() != null || networkAction.getData() == null) {
                    callBack.onError(networkAction.getException());
                } else {
                    QrCodeResponse response = networkAction.getData();
                    callBack.onSuccess(response);
                }
            }
        });
        networkAction.execute();
    }


    /**
     * Each listener above calls exactly one of these two methods per request.
     */
    public interface CallBack<R> {
        void onSuccess(R data);

        void onError(Throwable exception);
    }
}
