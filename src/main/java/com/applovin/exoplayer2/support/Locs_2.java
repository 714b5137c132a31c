package com.applovin.exoplayer2.support;

public final class Locs_2 {
}
