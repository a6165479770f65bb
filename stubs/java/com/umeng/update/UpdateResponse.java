// Stand-in for Umeng update UpdateResponse: the update info, only passed through.
package com.umeng.update;

public class UpdateResponse {
}
