/*
 * Supplies eleven fixed ad unit ID strings in the ca-app-pub form by overriding the AppConfig
 * getters A through K, one string per getter. The int type given to the constructor is passed
 * straight to AppConfig, which decides how it is used. Each getter returns a constant, so the same
 * string comes back on every call.
 */
package app.ads2;

import app.config.AppConfig;

public final class AdUnitIds extends AppConfig {
  @Override
  public String getAdUnitIdA() {
    return "ca-app-pub-0000000000000000/0000000001";
  }

  @Override
  public String getAdUnitIdB() {
    return "ca-app-pub-0000000000000000/0000000002";
  }

  @Override
  public String getAdUnitIdC() {
    return "ca-app-pub-0000000000000000/0000000003";
  }

  @Override
  public String getAdUnitIdD() {
    return "ca-app-pub-0000000000000000/0000000004";
  }

  @Override
  public String getAdUnitIdE() {
    return "ca-app-pub-0000000000000000/0000000005";
  }

  @Override
  public String getAdUnitIdF() {
    return "ca-app-pub-0000000000000000/0000000006";
  }

  @Override
  public String getAdUnitIdG() {
    return "ca-app-pub-0000000000000000/0000000007";
  }

  @Override
  public String getAdUnitIdH() {
    return "ca-app-pub-0000000000000000/0000000008";
  }

  @Override
  public String getAdUnitIdI() {
    return "ca-app-pub-0000000000000000/0000000009";
  }

  @Override
  public String getAdUnitIdJ() {
    return "ca-app-pub-0000000000000000/0000000010";
  }

  @Override
  public String getAdUnitIdK() {
    return "ca-app-pub-0000000000000000/0000000011";
  }

  /**
   * The type value is handed to AppConfig unchanged; this class adds no state of its own.
   */
  public AdUnitIds(int type) {
    super(type);
  }
}
