package app.player;

/**
 * What a control view asks of the player it drives: position, duration, buffering, seeking and
 * speed. Times are in milliseconds.
 */
public interface PlayerHandle {

    long getDuration();

    long getCurrentPosition();

    void seekTo(long positionMs);

    int getBufferPercentage();

    void setSpeed(float speed);
}
