package com.example.system1.myapplication;

/**
 * The fragment's ad service. The fragment only constructs it; the ads are loaded by each AdView.
 */
public class AdService {
}
