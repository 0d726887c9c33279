package zalvovo.softentro.luffer.movies.webseries;

/**
 * Holds the flag that the web series loads clear once online data has arrived.
 */
public class webDetailActivity {
    public static boolean webSeriesDataOnlineLoadFirsTime = true;
}
