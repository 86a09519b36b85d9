// Stand-in for BubbleSeekBar's BubbleConfigBuilder (the library is not served here): a fluent set of
// seek bar settings; build() applies them to the bar it came from. Sizes are in dp.
package com.xw.repo;

public class BubbleConfigBuilder {

    final BubbleSeekBar mBar;
    float min;
    float max;
    float progress;
    int trackSize;
    int secondTrackSize;
    int thumbRadius;
    int thumbRadiusOnDragging;
    int sectionCount;
    int sectionTextColor;
    /**
     * The builder has no setter for the unfilled track colour, so that colour stays light grey;
     * BubbleSeekBar's builder also offers trackColor.
     */
    int secondTrackColor;
    int thumbColor;
    int thumbTextColor;
    int bubbleColor;

    BubbleConfigBuilder(BubbleSeekBar bar) {
        mBar = bar;
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public BubbleConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public BubbleConfigBuilder trackSize(int dp) {
        this.trackSize = dp;
        return this;
    }

    public BubbleConfigBuilder secondTrackSize(int dp) {
        this.secondTrackSize = dp;
        return this;
    }

    public BubbleConfigBuilder thumbRadius(int dp) {
        this.thumbRadius = dp;
        return this;
    }

    public BubbleConfigBuilder thumbRadiusOnDragging(int dp) {
        this.thumbRadiusOnDragging = dp;
        return this;
    }

    public BubbleConfigBuilder sectionCount(int count) {
        this.sectionCount = count;
        return this;
    }

    public BubbleConfigBuilder sectionTextColor(int color) {
        this.sectionTextColor = color;
        return this;
    }

    public BubbleConfigBuilder secondTrackColor(int color) {
        this.secondTrackColor = color;
        return this;
    }

    public BubbleConfigBuilder thumbColor(int color) {
        this.thumbColor = color;
        return this;
    }

    public BubbleConfigBuilder thumbTextColor(int color) {
        this.thumbTextColor = color;
        return this;
    }

    public BubbleConfigBuilder bubbleColor(int color) {
        this.bubbleColor = color;
        return this;
    }

    /** Applies the settings to the seek bar. */
    public void build() {
        mBar.config(this);
    }
}
