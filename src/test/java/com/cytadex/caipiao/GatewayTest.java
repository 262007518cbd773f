package com.cytadex.caipiao;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;

// Starts the gateway replacement for a test and points the app at it through gateway.url
public abstract class GatewayTest {

	protected GatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		gateway = GatewayServer.start(0);
		System.setProperty("gateway.url", gateway.url());
	}

	@After
	public void stopGateway() {
		gateway.stop();
		System.clearProperty("gateway.url");
	}
}
