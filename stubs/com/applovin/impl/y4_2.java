// Stand-in for an AppLovin SDK value that its mappers take.
package com.applovin.impl;

public class y4_2 {
}
