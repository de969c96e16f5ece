package ir.velmefen.filimo.Utils;

public class Constant {
    // The ads server; points at this machine (stubs/ serves it there).
    public static String ADS_URL = "http://localhost:8765/";

    // The players that AdsActivity.startVideo can hand the video to (the "player" extra).
    public static final int DEFAULTPLAYER = 0;
    public static final int KMPLAYER = 1;
    public static final int GOMPLAYER = 2;
    public static final int VLCPLAYER = 3;
    public static final int BEBINPLAYER = 4;
    public static final int MXPLAYER = 5;
}
