package cn.tordarel.p2plive;

import android.content.Context;
import android.provider.Settings;

public class CommandManager {

    private Context context;
    private String devId = "";
    private String ip;
    private int port;

    public CommandManager(Context context, String trackerIp, int trackerPort) {
        this.context = context;
        this.ip = trackerIp;
        this.port = trackerPort;
        devId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String makeCommand(String cmd, String cid, String trk_ip, String trk_port) {
        // Values are inserted as given, with no URL encoding, so cid and the tracker values must
        // already be safe inside a query string; zr carries the ANDROID_ID read in the
        // constructor.
        String s = String.format("http://127.0.0.1:%d/command.do?play=%s&cid=%s&trk_ip=%s&trk_port=%s&zr=%s",
                P2PLiveModule.getLocalHlsSrvPort(), cmd, cid, trk_ip, trk_port, devId);
        return s;
    }

    public String makeM3U8Command(String cid) {
        return makeCommand("m3u8", cid, ip, String.valueOf(port));
    }

    public String makeP2pCommand(String cid) {
        return makeCommand("p2p", cid, ip, String.valueOf(port));
    }

    public String makeStopCommand(String cid) {
        return makeCommand("stop", cid, ip, String.valueOf(port));
    }
}
