package com.zalratec.popcollage.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessNames {

    /**
     * Returns null when the running processes are not listed or the current pid is not among them.
     */
    public static String getCurrentProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // getRunningAppProcesses may give null, which falls through to the null result.
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matched by pid, because only this process's own entry carries its name, which
                // may differ from the package name.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
