package com.lormetro.cfbooklover.eventbus;

public class RefreshMine {
}
