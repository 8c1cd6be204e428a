// Stand-in for Mux's QoS analytics SDK: the player values a view is reported with.
package com.mux.stats.sdk.core.model;

/**
 * The values sit in plain fields here, whereas Mux's class keeps them as keyed query data that its
 * beacons carry.
 */
public class CustomerPlayerData {
    private String environmentKey, experimentName, playerName, playerVersion, propertyKey, viewerUserId;
    private Long playerInitTime;

    public String getEnvironmentKey() { return environmentKey; }
    public void setEnvironmentKey(String value) { environmentKey = value; }
    public String getExperimentName() { return experimentName; }
    public void setExperimentName(String value) { experimentName = value; }
    public Long getPlayerInitTime() { return playerInitTime; }
    public void setPlayerInitTime(Long value) { playerInitTime = value; }
    public String getPlayerName() { return playerName; }
    public void setPlayerName(String value) { playerName = value; }
    public String getPlayerVersion() { return playerVersion; }
    public void setPlayerVersion(String value) { playerVersion = value; }
    public String getPropertyKey() { return propertyKey; }
    public void setPropertyKey(String value) { propertyKey = value; }
    public String getViewerUserId() { return viewerUserId; }
    public void setViewerUserId(String value) { viewerUserId = value; }
}
