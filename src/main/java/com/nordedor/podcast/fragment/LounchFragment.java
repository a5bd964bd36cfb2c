/*
 * Runs the startup sequence behind the launch screen: it reads the advertising id on a background
 * thread, fetches the app's audio content, looks up the public IP, registers the device, then
 * replaces itself with the first content screen. Each step starts the next from its own callback,
 * so the order is fixed. Only a failed content fetch stops the chain; IP and registration failures
 * fall through to the next step. State passes through RadioApplication statics and the hosting
 * MainActivity, which must hold the audio content before openMainApp runs.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {

    /**
     * Set to GONE when the content fetch fails or returns no body, so that the no-data panel takes
     * its place.
     */
    private ConstraintLayout content;
    private ConstraintLayout noData;
    private RelativeLayout loading;
    private Button retry;

    public static LounchFragment newInstance() {
        return new LounchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);
        loading = view.findViewById(R.id.loading);
        retry = view.findViewById(R.id.retry);

        // Retry restarts the whole chain from the advertising id. It shows the loading overlay
        // again because every outcome of the content fetch hides it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });

        // First run of the chain. It needs the view lookups above to be done, since its callbacks
        // use those fields.
        getAdvertisingId();
    }


    /**
     * Reads the advertising id off the main thread and stores the result in RadioApplication. Then
     * it starts getAudioContent from onPostExecute, which runs back on the main thread.
     */
    private void getAdvertisingId() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String advertisingId = null;

                try {
                    // A blocking call, so it has to run in doInBackground. Any exception is caught
                    // below and leaves advertisingId null.
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());

                    if (idInfo.isLimitAdTrackingEnabled()) {
                        // A sentinel that onPostExecute turns into an empty id with tracking
                        // disabled, the same result as a failed lookup.
                        advertisingId = "NOT ENABLE";
                    } else {
                        advertisingId = idInfo.getId();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return advertisingId;
            }

            @Override
            protected void onPostExecute(String advertisingId) {

                // No id could be read: treat it like limited ad tracking
                if (advertisingId == null || advertisingId.equals("NOT ENABLE")) {
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                } else {
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertisingId);
                }

                // The content fetch runs whether or not an id was obtained.
                getAudioContent();
            }
        };
        task.execute();
    }

    private void getAudioContent() {

        RadioService service = ServiceFactory.RADIO_SERVICE.create();
        Call<AudioContent> audioContentCall = service.getAudioContent();

        audioContentCall.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {
                try {
                    // A missing body, for example on an error status, shows the no-data panel
                    // instead of moving on. The catch also shows that panel if the call on the
                    // host activity throws.
                    if (response.body() != null) {
                        ((MainActivity) getActivity()).setAudioContent(response.body());
                        getCurrentIP();
                    } else {
                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Runs after every onResponse outcome, so the overlay stays hidden while the IP
                // and device steps run.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Best-effort lookup of the public IP, which is passed to MainActivity. A null body, a
     * detached fragment or a network failure only skips setIp; launchDeviceService runs in every
     * case.
     */
    private void getCurrentIP() {

        IpService ipService = IpServiceFactory.IP_SERVICE.create();
        Call<Ip> deviceIpCall = ipService.getPublicIp();

        deviceIpCall.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {
                if (response.body() != null && getActivity() != null) {
                    ((MainActivity) getActivity()).setIp(response.body().getIp());
                }
                launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                launchDeviceService();
            }
        });

    }

    /**
     * Registers the device with the stored advertising id, which is empty when tracking is limited
     * or the lookup failed, plus the app id constant. The response is ignored, and openMainApp
     * runs on success or failure.
     */
    public void launchDeviceService() {
        DeviceService service = ServiceFactory.DEVICE_SERVICE.create();
        Call<Void> deviceCall = service.storeDevice(new DeviceRequest(
                RadioApplication.getAdvertisingId(),
                Keys.SharedPreferenceKeys.RADIO_ID
        ));

        deviceCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                openMainApp();
            }
        });
    }

    /**
     * Chooses the first screen from the flags in the content stored on MainActivity. The discover
     * flag "1" wins, then the radio flag "1", otherwise podcasts. Returns early when the fragment
     * is detached, because every branch needs the activity.
     */
    private void openMainApp() {
        if (getActivity() == null) {
            return;
        }
        if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")) {
            try {
                // commitAllowingStateLoss lets the replacement happen from a network callback even
                // after the activity saved its state. Only this branch wraps the transaction in a
                // try that ignores exceptions.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, DiscoverFragment.newInstance(), "DiscoverFragment").commitAllowingStateLoss();
            } catch (Exception exc) {
            }
        } else if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")) {
            // More than one radio opens the list. With exactly one radio, its songs screen opens
            // directly and RadiosFragment is skipped.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getRadios().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, RadiosFragment.newInstance(), "RadiosFragment").commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, RadioSongsFragment.newInstance((MainActivity)getActivity(),
                                ((MainActivity)getActivity()).getAudioContent().getResources().getRadios().get(0), ""), "RadioSongsFragment").commitAllowingStateLoss();
            }
        } else {
            // The same rule applies to podcasts: several open the list, and a single podcast opens
            // its episodes directly.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, PodcastFragment.newInstance(), "PodcastFragment").commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, PodcastEpisodesFragment.newInstance((MainActivity)getActivity(),
                                ((MainActivity)getActivity()).getAudioContent().getResources().getPodcasts().get(0), null, null), "PodcastEpisodesFragment").commitAllowingStateLoss();
            }
        }

        ((MainActivity) getActivity()).showBottomAppBar();
    }

}
