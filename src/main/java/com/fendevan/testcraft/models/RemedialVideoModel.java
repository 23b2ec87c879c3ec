package com.fendevan.testcraft.models;

/**
 * A video of a remedial assignment: the same record, with the same JSON keys, as MyVideo.
 */
public class RemedialVideoModel extends MyVideo {
}
