// Stand-in for AppLovin's ad helper: applies a mapper to a value.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.y4_2;

import functional.Mapper;

public class b_2 {
    public static Object c(Mapper mapper, y4_2 value) {
        return mapper.apply(value);
    }
}
