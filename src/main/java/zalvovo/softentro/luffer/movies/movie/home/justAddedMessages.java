/*
 * Carries twenty string fields of one record, all set together by the constructor. Getters exist
 * only for the category, activity, name, rating, industry, latest and latest category values. Gson
 * reads and writes the fields themselves rather than going through the getters or the constructor,
 * so every field, with or without a getter, survives a round trip through the stored JSON.
 */
package zalvovo.softentro.luffer.movies.movie.home;

/**
 * One movie or web series record, as read from Firebase or the HTTP backend. Gson stores lists of
 * it in the "AllValues" preferences, so the field names are the stored JSON keys.
 */
public class justAddedMessages {
    /**
     * The misspelled name has to stay; renaming it would leave lists already stored unable to fill
     * this field.
     */
    private String catergory;
    private String activity;
    private String ImageUrlHorizontal;
    private String ImageUrlVertical;
    private String movieName;
    private String rating;
    private String videoUrl;
    private String videoUrlSecond;
    private String downloadUrlOne;
    private String downloadUrlSecond;
    private String directOne;
    private String directSecond;
    private String htmlFile;
    /**
     * FilterActivity compares this, as well as catergory, against a chosen category.
     */
    private String Industry;
    private String latest;
    private String latestCatergory;
    private String keyName;
    private String pathName;
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and land
     * in the wrong fields. The order matches the field order above.
     */
    public justAddedMessages(String catergory, String activity, String ImageUrlHorizontal, String ImageUrlVertical,
                             String movieName, String rating, String videoUrl, String videoUrlSecond,
                             String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond,
                             String htmlFile, String Industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.catergory = catergory;
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.movieName = movieName;
        this.rating = rating;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
        this.htmlFile = htmlFile;
        this.Industry = Industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    /**
     * Like every getter here, this returns null for a record whose stored JSON lacked the key.
     */
    public String getCatergory() {
        return catergory;
    }

    public String getActivity() {
        return activity;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getRating() {
        return rating;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }
}
