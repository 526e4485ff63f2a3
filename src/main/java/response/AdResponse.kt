package response

/** The answer of the ad server to one request. */
class AdResponse
