package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): a way from one place to another, its length
 * in metres and the seconds it takes.
 */
public class RouteLine {
    private RouteNode starting;
    private RouteNode terminal;
    private int distance;
    private int duration;

    /** The straight way between the two places, gone at the speed given (metres a second). */
    protected RouteLine(RouteNode starting, RouteNode terminal, double speed) {
        this.starting = starting;
        this.terminal = terminal;
        // Straight-line metres, and a time at the given speed, unlike Baidu's routes, which are
        // planned along roads.
        distance = (int) Math.round(starting.getLocation().distanceTo(terminal.getLocation()));
        duration = (int) Math.round(distance / speed);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
