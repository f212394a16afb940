package ch.haclyon.driveimageview;

/**
 * Stand-in for the DriveImageView library's model, which no registry serves: an image with a main
 * text and a small text.
 */
public class DriveImageModel {
    final String mainText;
    final String smallText;
    final int drawableId;

    public DriveImageModel(String mainText, String smallText, int drawableId) {
        this.mainText = mainText;
        this.smallText = smallText;
        this.drawableId = drawableId;
    }
}
