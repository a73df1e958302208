package com.belmelia.zenginol;

// aynı oyun, dikey ekranda (manifestte portrait)
public class oyun_portrait extends oyun {
}
