// Stand-in for CheckVersionLib (not served by any registry here): entry point; keeps the running missions so they can be cancelled.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /** Stops every running check or download and closes its dialogs and notification. */
    public void cancelAllMission() {
        List<DownloadBuilder> running;
        synchronized (missions) {
            running = new ArrayList<>(missions);
            missions.clear();
        }
        for (DownloadBuilder mission : running) {
            mission.cancel();
        }
    }

    public void addMission(DownloadBuilder mission) {
        synchronized (missions) {
            missions.add(mission);
        }
    }

    public void removeMission(DownloadBuilder mission) {
        synchronized (missions) {
            missions.remove(mission);
        }
    }
}
